/*
 * Passes its int to the EventBusEntity constructor and adds no fields of its own.
 */
package com.obtetor.topic.topic_bully.event;

import com.obtetor.topic.topic_bully.ui.event.EventBusEntity;

/**
 * Posted before the order lists open; OrderDetailActivity subscribes to it by this class and
 * reads the type (1 or 2).
 */
public class JumpEvent extends EventBusEntity {

    public JumpEvent(int type) {
        super(type);
    }
}
