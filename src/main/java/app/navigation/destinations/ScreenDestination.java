/*
 * Marker interface adding no members to F3.a_2; the three destination classes implement it.
 */
package app.navigation.destinations;

public interface ScreenDestination extends F3.a_2 {

}
