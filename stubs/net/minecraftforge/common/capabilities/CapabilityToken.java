// Stand-in for Forge's CapabilityToken (stubs/, see README).
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
