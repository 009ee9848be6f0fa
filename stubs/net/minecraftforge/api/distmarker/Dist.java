// Stand-in for Forge 47 (not the real loader): the sides a class is loaded on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
