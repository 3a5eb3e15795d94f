// Stand-in for the Bukkit API's WeatherChangeEvent: the weather is about to change.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {
}
