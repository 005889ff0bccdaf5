// Stand-in for the Paper API's Location.
package org.bukkit;

public class Location {

    private double x;
    private double y;
    private double z;

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Unlike Paper, prints bare coordinates.
     */
    @Override
    public String toString() { return x + " " + y + " " + z; }
}
