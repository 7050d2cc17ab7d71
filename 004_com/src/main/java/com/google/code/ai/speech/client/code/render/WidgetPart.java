/*
 * Represents a named, fixed-size, interactive piece of a Container, created as a child of that
 * container's entity. Clicks that land inside its bounds are passed to the owning container's
 * dispatchClick.
 */
package com.google.code.ai.speech.client.code.render;

public class WidgetPart extends Entity {

    public final Container owner;
    public final String partName;

    public WidgetPart(Container parent, String partName, float width, float height) {
        super(parent.getEntity());
        setSize(width, height);
        this.owner = parent;
        this.partName = partName;
    }

    /**
     * Layout, load and save do nothing, so a part keeps the size set at construction and stores no
     * state.
     */
    @Override
    protected void layoutChildren() {
    }


    @Override
    protected void load(CompoundTag tag) {
    }

    @Override
    protected void save(CompoundTag tag) {
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public boolean handleClick(Point canvasPoint, float elapsedTime) {
        if (!containsPoint(canvasPoint))
            return false;
        // Clicks are handled by the owning container
        return owner.dispatchClick(this, canvasPoint, elapsedTime);
    }

    @Override
    public boolean isOwnedBy(Entity entity) {
        // Ownership is checked by reference: it is true only for this part or its owner object,
        // not for the owner's entity or any further ancestor.
        if (this == entity || owner == entity) {
            return true;
        }
        return false;
    }
}
