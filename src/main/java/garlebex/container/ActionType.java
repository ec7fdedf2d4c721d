package garlebex.container;

/**
 * Kinds of actions a player can perform in a container.
 */
public enum ActionType {

    /**
     * Fills the held Phial/Jar (Cursor)
     */
    FILL_ESSENTIA_ITEM,
    /**
     * Empties the held Phial/Jar (Cursor)
     */
    EMPTY_ESSENTIA_ITEM,
    /**
     * Moves whole stack.
     */
    PICKUP_OR_SETDOWN,
    /**
     * Moves half stack, or single item if already holding something.
     */
    SPLIT_OR_PLACE_SINGLE,
    /**
     * Picks up a single item only
     */
    PICKUP_SINGLE,
    /**
     * Moves a stack with a shift-click
     */
    SHIFT_MOVE,
    /**
     * Crafts the currently held item
     */
    AUTO_CRAFT,
    /**
     * Scrolls down pattern crafter pattern list
     */
    SCROLL_DOWN,
    /**
     * Scrolls up pattern crafter pattern list
     */
    SCROLL_UP,
    /**
     * Clears the autocrafting pattern grid
     */
    CLEAR_GRID,
    /**
     * Puts a fake item into the grid
     */
    PUT_FAKE
}
