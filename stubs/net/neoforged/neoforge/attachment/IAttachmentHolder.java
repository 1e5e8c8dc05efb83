// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

/** Something that data can be attached to, by type. */
public interface IAttachmentHolder {
    boolean hasData(AttachmentType<?> type);

    <T> T getExistingDataOrNull(AttachmentType<T> type);

    /** Returns the value it replaces, or null. */
    <T> T setData(AttachmentType<T> type, T data);

    /** Returns the value removed, or null. */
    <T> T removeData(AttachmentType<T> type);
}
