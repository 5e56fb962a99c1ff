// Stand-in for Fabric API's PacketSender: the per-player sender handed to JOIN listeners.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
