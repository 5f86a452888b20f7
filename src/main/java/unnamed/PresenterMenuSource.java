/*
 * Supplies the menu view by reading through the wrapped action-menu presenter, returning null
 * while the presenter's 鷝 field is null.
 */
package unnamed;

import android.support.v7.widget.ActionMenuPresenter;

public final class PresenterMenuSource extends MenuSupplier
{
	final ActionMenuPresenter presenter;
	
	public PresenterMenuSource(final ActionMenuPresenter present)
	{
		super();
		this.presenter = present;
	}
	
	@Override
	public final MenuView getMenuView()
	{
		return this.presenter.鷝 != null ? this.presenter.鷝.鷛() : null;
	}
}
