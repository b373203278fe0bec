package unnamed;

/**
 * Asks for the user's gender: posted when the own info has a bound phone and a sex other than "0".
 */
public class GenderPromptEvent {
}
