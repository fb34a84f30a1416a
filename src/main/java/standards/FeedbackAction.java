/*
 * Enum with one constant holding a fixed action string, which getValue returns.
 */
package standards;

public enum FeedbackAction {

    TAG_FEEDBACK("com.drabeza.standards.action.FEEDBACK");

    private String value;

    FeedbackAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
