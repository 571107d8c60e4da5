// Stand-in for Forge's RegisterGuiOverlaysEvent (not the real Forge class): a mod adds its HUD overlays.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, Map<String, IGuiOverlay> overlays) {
        this.modId = modId;
        this.overlays = overlays;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(modId + ":" + id, overlay); }
}
