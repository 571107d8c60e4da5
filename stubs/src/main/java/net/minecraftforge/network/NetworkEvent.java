// Stand-in for Forge's NetworkEvent (not the real Forge class): the context a packet handler gets.
package net.minecraftforge.network;

public class NetworkEvent {

    public static class Context {

        // The client's thread is the stand-in's only thread: the work runs at once
        public void enqueueWork(Runnable work) { work.run(); }

        // No other handler waits for the packet here
        public void setPacketHandled(boolean handled) { }
    }
}
