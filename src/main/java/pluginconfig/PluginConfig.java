package pluginconfig;

// The configuration a plug-in role is built with.
public final class PluginConfig {
}
