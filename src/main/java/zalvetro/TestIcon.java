package zalvetro;

/**
 * Holder of the main window's tile icons: its resource map (resources/TestIcon.properties) has
 * x1.icon ... x6.icon and their x1_on.icon ... x6_on.icon forms shown under the mouse.
 */
public class TestIcon {
}
