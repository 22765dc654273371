// Stand-in for Forge's Capability (stubs/, see README): compared by identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
