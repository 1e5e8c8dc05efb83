// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;

import java.util.UUID;

/** The profile a player head wears. */
public record ResolvableProfile(GameProfile profile) {
    /**
     * Both the id and the name are required here, whereas Minecraft's codec accepts a profile with
     * only one of them.
     */
    public static final Codec<ResolvableProfile> CODEC = Codec.of(p -> {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.profile.id().toString());
        o.addProperty("name", p.profile.name());
        return o;
    }, json -> new ResolvableProfile(new GameProfile(UUID.fromString(json.getAsJsonObject().get("id").getAsString()),
            json.getAsJsonObject().get("name").getAsString())));

    public static ResolvableProfile createResolved(GameProfile profile) { return new ResolvableProfile(profile); }
}
