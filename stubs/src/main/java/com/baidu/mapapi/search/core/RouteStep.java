// Stand-in for the Baidu search SDK's RouteStep: one step of a planned route with its instruction text.
package com.baidu.mapapi.search.core;

public abstract class RouteStep {
    private final String instructions;

    protected RouteStep(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructions() {
        return instructions;
    }
}
