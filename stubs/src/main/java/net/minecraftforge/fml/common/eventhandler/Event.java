// Stand-in for Forge 1.12.2: the base of bus events.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
