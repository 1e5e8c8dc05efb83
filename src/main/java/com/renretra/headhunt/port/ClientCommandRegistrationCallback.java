/*
 * Callback shape for registering client commands, with one shared Event; handlers add to the
 * dispatcher using the command build context.
 */
package com.renretra.headhunt.port;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();
    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess);
}
