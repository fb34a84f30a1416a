/*
 * Serializable holder of one set of scenario parameters and events, each starting as a new empty
 * instance, with plain getters and setters and a field-by-field clone.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.ScenarioEvents;
import com.drabeza.kiwi.sdk.api.model.ScenarioParameters;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.io.Serializable;

@KeepClassMemberNames
@KeepGettersSetters
public class SpecificScenario implements Serializable {

    /**
     * An explicit serialVersionUID, so Java serialization does not derive one from the class
     * shape.
     */
    private static final long serialVersionUID = -2174013553550189726L;

    protected ScenarioParameters parameters = new ScenarioParameters();

    protected ScenarioEvents events = new ScenarioEvents();

    public ScenarioEvents getEvents() {
        return events;
    }

    public ScenarioParameters getParameters() {
        return parameters;
    }

    public void setEvents(ScenarioEvents events) {
        this.events = events;
    }

    public void setParameters(ScenarioParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "SpecificScenario{" +
                "parameters=" + parameters +
                ", events=" + events +
                '}';
    }

    /**
     * Returns a new instance whose parameters and events are clones of this one's; if either field
     * here is null, the copy keeps its fresh default object instead of null, so the clone can
     * differ from the original.
     */
    @Override
    public SpecificScenario clone() {
        SpecificScenario cloned = new SpecificScenario();
        if (this.parameters != null) {
            cloned.setParameters((ScenarioParameters) this.parameters.clone());
        }
        if (this.events != null) {
            cloned.setEvents((ScenarioEvents) this.events.clone());
        }
        return cloned;
    }
}
