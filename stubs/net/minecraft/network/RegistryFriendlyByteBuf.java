// Stand-in for Minecraft.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Bytes written on one side and read back, in order, on the other. */
public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int read;

    public RegistryFriendlyByteBuf() {}

    public RegistryFriendlyByteBuf(byte[] data) { bytes.writeBytes(data); }

    public byte[] array() { return bytes.toByteArray(); }

    public void writeInt(int value) { bytes.writeBytes(ByteBuffer.allocate(4).putInt(value).array()); }

    public int readInt() {
        int value = ByteBuffer.wrap(array(), read, 4).getInt();
        read += 4;
        return value;
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int with no limit; the game writes a VarInt and rejects
        // strings over 32767 characters.
        writeInt(utf.length);
        bytes.writeBytes(utf);
    }

    public String readUtf() {
        int length = readInt();
        String value = new String(array(), read, length, StandardCharsets.UTF_8);
        read += length;
        return value;
    }
}
