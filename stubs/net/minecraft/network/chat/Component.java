// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Locale;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/** A piece of text with its style; withStyle restyles it in place. */
public final class Component {
    public static final Codec<Component> CODEC = Codec.of(Component::toJson, Component::fromJson);

    private final String text;
    private Style style;

    private Component(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) { return new Component(text, Style.EMPTY); }

    public Component withStyle(ChatFormatting format) {
        style = style.withColor(format);
        return this;
    }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Component copy() { return new Component(text, style); }

    public String getString() { return text; }

    public Style getStyle() { return style; }

    /**
     * Only text, colour and italics are written; the game's codec also saves siblings and the
     * other style fields.
     */
    private static JsonElement toJson(Component c) {
        JsonObject o = new JsonObject();
        o.addProperty("text", c.text);
        if (c.style.color() != null) o.addProperty("color", c.style.color().name().toLowerCase(Locale.ROOT));
        if (c.style.italic() != null) o.addProperty("italic", c.style.italic());
        return o;
    }

    private static Component fromJson(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        Style style = Style.EMPTY;
        // A colour must name a ChatFormatting value, and a plain string in place of an object
        // fails; the game's codec reads hex colours and plain strings.
        if (o.has("color")) style = style.withColor(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase(Locale.ROOT)));
        if (o.has("italic")) style = style.withItalic(o.get("italic").getAsBoolean());
        return new Component(o.get("text").getAsString(), style);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && text.equals(c.text) && style.equals(c.style);
    }

    @Override
    public int hashCode() { return Objects.hash(text, style); }
}
