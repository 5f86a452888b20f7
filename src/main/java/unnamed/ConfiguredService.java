/*
 * Builds a BaseService configured by a ServiceConfig made from the same context.
 */
package unnamed;

public final class ConfiguredService extends BaseService {
    public ConfiguredService(GaServiceContext context) {
        super(context, new ServiceConfig(context));
    }
}
