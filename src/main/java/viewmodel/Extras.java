package viewmodel;

// Creation extras a view model factory receives.
public class Extras {
}
