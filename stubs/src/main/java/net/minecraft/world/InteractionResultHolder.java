// Stand-in for Minecraft's InteractionResultHolder (not the real game class): the outcome of using an item.
package net.minecraft.world;

/**
 * The result is a plain string, not the game's enum.
 */
public record InteractionResultHolder<T>(String result, T object) {

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>("SUCCESS", object); }

    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>("PASS", object); }

    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>("FAIL", object); }
}
