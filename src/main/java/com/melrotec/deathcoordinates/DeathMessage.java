/*
 * Builds death-report text: a display name for a dimension id, a plain coordinate string, and the
 * red chat line sent to the dying player. build reuses coordinates and dimensionName, so it shows
 * the same values as the broadcast line DeathListener assembles from those helpers.
 */
package com.melrotec.deathcoordinates;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/** Formatting for death messages. */
public final class DeathMessage {
    private static final String COPY_HINT = "Click to copy coordinates";

    private DeathMessage() {}

    /** Human-readable dimension name for a dimension id like {@code minecraft:the_nether}. */
    public static String dimensionName(String dimensionId) {
        // A null id becomes empty, falls through to the default branch and yields Unknown.
        String id = dimensionId == null ? "" : dimensionId;
        return switch (id) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            default -> {
                int colon = id.indexOf(':');
                // Only the part after the first colon is kept, and an id without a colon is used
                // whole; for example mymod:deep_caves gives Deep caves, with only the first letter
                // capitalized.
                String path = colon < 0 ? id : id.substring(colon + 1);
                if (path.isEmpty()) {
                    yield "Unknown";
                }
                yield Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' ');
            }
        };
    }

    /** The raw coordinate string, e.g. {@code X: 356 Y: 62 Z: 158}. */
    public static String coordinates(int x, int y, int z) {
        return "X: " + x + " Y: " + y + " Z: " + z;
    }

    /** The full chat line, with a click-to-copy coordinate component. */
    public static Component build(int x, int y, int z, String dimensionId) {
        String coords = coordinates(x, y, z);

        // Clicking copies exactly the shown string, e.g. X: 356 Y: 62 Z: 158.
        MutableComponent coordComponent = Component.literal(coords).withStyle(Style.EMPTY
                .withColor(ChatFormatting.AQUA)
                .withClickEvent(new ClickEvent.CopyToClipboard(coords))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal(COPY_HINT))));

        return Component.literal("You died at ").withStyle(ChatFormatting.RED)
                .append(coordComponent)
                .append(Component.literal(" (" + dimensionName(dimensionId) + ")")
                        .withStyle(ChatFormatting.GRAY));
    }
}
