/*
 * Interface with a single boolean query for whether something is enabled.
 */
package standards.app;

public interface FeedbackEnabler {

    boolean isEnabled();

}
