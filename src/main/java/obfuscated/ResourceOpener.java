package obfuscated;

/**
 * Stands for Glide's private DirectResourceLoader.ResourceOpener; the ResourceDataFetcher copy only
 * holds it as a type and reads the kind of its one implementation, ResourceOpenerImpl.
 */
interface ResourceOpener {
}
