/*
 * Holds one transport record: id, driver name and number, vehicle number, number of vehicles,
 * route name and an image id, all strings.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelTransport {

    String id, driver_name, driver_number, vehical_number, no_of_vehicals, route_name;

    /**
     * The seven string arguments come in a fixed order. imageId is last and goes into the private
     * field declared below the getters.
     */
    public DataModelTransport(String id, String driver_name, String driver_number, String vehical_number, String no_of_vehicals, String route_name, String imageId) {
        this.id = id;
        this.driver_name = driver_name;
        this.driver_number = driver_number;
        this.vehical_number = vehical_number;
        this.no_of_vehicals = no_of_vehicals;
        this.route_name = route_name;
        this.imageId = imageId;

    }

    public String getId() {
        return id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public String getVehical_number() {
        return vehical_number;
    }

    /**
     * The vehicle count is text, so it must be parsed before any arithmetic.
     */
    public String getNo_of_vehicals() {
        return no_of_vehicals;
    }

    public String getRoute_name() {
        return route_name;
    }
    private String imageId;

    public String getImageId() {
        return imageId;
    }
}
