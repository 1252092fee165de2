package apicall;

// What m1_2's registration role (kind 5) keeps next to its ListenerBox.
public class RegistrationSpec {
}
