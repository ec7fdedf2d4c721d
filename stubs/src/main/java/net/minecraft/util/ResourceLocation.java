// Stand-in for Minecraft 1.12.2: a namespaced id ("domain:path").
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String resourceDomain, resourcePath;

    /**
     * Only the domain is lowercased here, while Minecraft 1.12 lowercases both parts and turns an
     * empty domain into minecraft.
     */
    public ResourceLocation(String domain, String path) { this.resourceDomain = domain.toLowerCase(); this.resourcePath = path; }
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.contains(":") ? id.substring(id.indexOf(':') + 1) : id); }

    public String func_110623_a() { return this.resourcePath; }
    public String getResourceDomain() { return this.resourceDomain; }
    @Override public String toString() { return this.resourceDomain + ":" + this.resourcePath; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && o.toString().equals(this.toString()); }
    @Override public int hashCode() { return this.toString().hashCode(); }
    @Override public int compareTo(ResourceLocation o) { return this.toString().compareTo(o.toString()); }
}
