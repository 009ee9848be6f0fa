// Stand-in for Forge 47 (not the real loader): an event that a handler may cancel.
package net.minecraftforge.eventbus.api;

public class Event {

    private boolean canceled;

    /**
     * Never throws here, unlike Forge on non-cancelable events.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
