// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Events of an open screen; a cancelled Pre input event does not reach the screen. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static final class Init {
        /** After the screen has laid out its widgets. */
        public static class Post extends ScreenEvent {
            public Post(Screen screen) { super(screen); }

            public void addListener(AbstractWidget widget) { getScreen().children().add(widget); }
        }
    }

    public static final class Render {
        /**
         * This event is not cancellable here, unlike NeoForge's, where cancelling it skips drawing
         * the screen.
         */
        public static class Pre extends ScreenEvent {
            private final GuiGraphicsExtractor graphics;
            private final int mouseX;
            private final int mouseY;
            private final float partialTick;

            public Pre(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                super(screen);
                this.graphics = graphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.partialTick = partialTick;
            }

            public GuiGraphicsExtractor getGuiGraphics() { return graphics; }

            public int getMouseX() { return mouseX; }

            public int getMouseY() { return mouseY; }

            public float getPartialTick() { return partialTick; }
        }
    }

    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }

    public static final class KeyPressed {
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final KeyEvent keyEvent;

            public Pre(Screen screen, KeyEvent keyEvent) {
                super(screen);
                this.keyEvent = keyEvent;
            }

            public KeyEvent getKeyEvent() { return keyEvent; }
        }
    }

    /** A mouse button event on the screen. */
    public abstract static class MouseInput extends ScreenEvent implements ICancellableEvent {
        private final MouseButtonEvent event;

        protected MouseInput(Screen screen, MouseButtonEvent event) {
            super(screen);
            this.event = event;
        }

        public MouseButtonEvent getMouseButtonEvent() { return event; }
    }

    public static final class MouseButtonPressed {
        public static class Pre extends MouseInput {
            public Pre(Screen screen, MouseButtonEvent event) { super(screen, event); }
        }
    }

    public static final class MouseButtonReleased {
        public static class Pre extends MouseInput {
            public Pre(Screen screen, MouseButtonEvent event) { super(screen, event); }
        }
    }

    public static final class MouseDragged {
        public static class Pre extends MouseInput {
            private final double dragX;
            private final double dragY;

            public Pre(Screen screen, MouseButtonEvent event, double dragX, double dragY) {
                super(screen, event);
                this.dragX = dragX;
                this.dragY = dragY;
            }

            public double getDragX() { return dragX; }

            public double getDragY() { return dragY; }
        }
    }
}
