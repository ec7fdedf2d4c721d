// Stand-in for Minecraft 1.12.2: a network connection (no real connection in one JVM).
package net.minecraft.network;

public class NetworkManager {
}
