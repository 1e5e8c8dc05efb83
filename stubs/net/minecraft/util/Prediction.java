// Stand-in for Minecraft.
package net.minecraft.util;

/** Whether a change is the server's alone, or one the client has already predicted. */
public enum Prediction { SERVER_ONLY }
