/* Stands in for the host application here; not the real host API. */
package com.obvezo.framework.ui.swing;

public class SwingUIEvent {
    public enum EventType {
        refresh, inputDataModelChanged, controlValueChanged, apply, menuSelected
    }

    private final EventType eventType;
    private final Object eventData;

    public SwingUIEvent(EventType eventType, Object eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Object getEventData() {
        return eventData;
    }
}
