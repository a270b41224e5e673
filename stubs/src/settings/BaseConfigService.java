// Stand-in for the base class of the EMAS settings service (not served): both sides of the
// service, implemented by calrotor/EmasConfigService.
package settings;

public abstract class BaseConfigService implements ConfigEditor, ConfigQuery {
}
