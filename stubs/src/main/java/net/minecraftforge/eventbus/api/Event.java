// Stand-in for Forge's Event (not the real Forge class): the base of every event.
package net.minecraftforge.eventbus.api;

/**
 * Forge's Event also has cancel and result state; nothing here can be canceled.
 */
public class Event {
}
