package com.prirodor.communicator.ui.dialpad;

/**
 * A listener capable of listen to dialpad events.
 */
public interface DialpadListener {
    /**
     * Up is delivered with a null digit. Down, Clicked and LongClicked carry the key's character,
     * so listeners must handle null.
     */
    enum Event {

        /**
         * Down event is dispatched when the digit button is being pressed.
         */
        Down,

        /**
         * Clicked event is dispatched when the digit button is clicked - up and down.
         */
        Clicked,

        /**
         * Up event is dispatched when the digit button is released.
         */
        Up,

        /**
         * Long clicked event dispatched on long press.
         */
        LongClicked
    }

    /**
     * Called every time the a user interaction with a dialpad key occurs.
     *
     * @param event procered event
     * @param digit related digit affected by the event.
     * @return true if event is handled by the listener. False if the event should be delivered to other listeners as well.
     */
    boolean onDialpadEvent(Event event, Character digit);
}
