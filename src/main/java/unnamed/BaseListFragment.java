/*
 * Builds the list screen in code and switches between a loading indicator and the list.
 * onCreateView makes a frame holding both containers, and onViewCreated finds them again by id,
 * wires row taps and then either applies an adapter set earlier or shows progress. setListAdapter
 * may come before or after the view exists, because the adapter waits in a field until
 * onViewCreated. listShown records which of the two containers is visible.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * List fragment: the list that createListView makes sits in a vertical container (id 16711682)
 * that subclasses may add views to, a progress indicator shows until the list is shown, and a tap
 * on a row goes to onItemClick with its position.
 */
public class BaseListFragment extends Fragment {
    /**
     * Ids set in onCreateView so that onViewCreated can look up the two containers again.
     */
    static final int PROGRESS_CONTAINER_ID = 16711681;
    static final int LIST_CONTAINER_ID = 16711682;

    ListView listView;
    private View progressContainer;
    private View listContainer;
    private ListAdapter adapter;
    /**
     * True while the list container is the visible one; setListShown returns early when asked for
     * the state it already has.
     */
    private boolean listShown;

    /**
     * Subclasses may override this to supply their own ListView; onCreateView calls it once per
     * view and then gives it the id android.R.id.list.
     */
    public ListView createListView() {
        return new ListView(getActivity());
    }

    /**
     * Called with the position of the tapped row.
     */
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        final FrameLayout root = new FrameLayout(context);

        final LinearLayout progress = new LinearLayout(context);
        progress.setId(PROGRESS_CONTAINER_ID);
        progress.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden; with no adapter yet, onViewCreated calls setListShown(false, false),
        // which makes it visible.
        progress.setVisibility(View.GONE);
        progress.setGravity(Gravity.CENTER);
        progress.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout list = new LinearLayout(context);
        list.setId(LIST_CONTAINER_ID);
        list.setOrientation(LinearLayout.VERTICAL);
        final ListView lv = createListView();
        lv.setId(android.R.id.list);
        lv.setDrawSelectorOnTop(false);
        // Height 0 with weight 1 makes the list fill whatever space is left by views a subclass
        // adds to this container.
        list.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressContainer = view.findViewById(PROGRESS_CONTAINER_ID);
        listContainer = view.findViewById(LIST_CONTAINER_ID);
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                BaseListFragment.this.onItemClick(position);
            }
        });
        // Set first because the list container starts visible, so the setListShown(false, false)
        // below really switches to progress instead of returning early.
        listShown = true;
        if (adapter != null) {
            // The field is cleared before the call so setListAdapter sees no earlier adapter and,
            // with listShown true, keeps the list visible without a fade.
            final ListAdapter a = adapter;
            adapter = null;
            setListAdapter(a);
        } else {
            // Until an adapter arrives, the progress indicator is shown instead of the list.
            setListShown(false, false);
        }
    }

    @Override
    public void onDestroyView() {
        // With these null, setListAdapter and setListShown leave the views alone until
        // onViewCreated runs again; the adapter itself is kept.
        listView = null;
        listShown = false;
        progressContainer = null;
        listContainer = null;
        super.onDestroyView();
    }

    public void setListAdapter(ListAdapter adapter) {
        // Only the first adapter can make the list appear; replacing one already set never changes
        // which container is shown.
        final boolean hadAdapter = this.adapter != null;
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            if (!listShown && !hadAdapter) {
                // Fades only when the view is attached to a window and so has a window token;
                // otherwise the switch is instant.
                setListShown(true, getView().getWindowToken() != null);
            }
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Shows the list, or the progress indicator in its place; animate fades between the two.
     */
    public void setListShown(boolean shown, boolean animate) {
        // progressContainer is null before onViewCreated and after onDestroyView, so calls made
        // then are ignored.
        if (progressContainer == null || listShown == shown) {
            return;
        }
        listShown = shown;
        final View in = shown ? listContainer : progressContainer;
        final View out = shown ? progressContainer : listContainer;
        if (animate) {
            out.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            in.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        } else {
            out.clearAnimation();
            in.clearAnimation();
        }
        // Visibility changes at once; the animations only play over the change.
        out.setVisibility(View.GONE);
        in.setVisibility(View.VISIBLE);
    }
}
