// Stand-in for the Sony SmartExtension library: told when a registration (RegistrationTask) ends.
package unnamed;

public interface RegisterInterface {
    void onRegistered();
}
