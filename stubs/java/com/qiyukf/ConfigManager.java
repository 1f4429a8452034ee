// Stand-in for the customer-service chat SDK's configuration manager. No custom colours are configured here, so the
// views keep their own; the default colours are given for callers that read them.
package com.qiyukf;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Config config = new Config();
    private final UiConfig uiConfig = new UiConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCustomConfig() {
        return false;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final Colors colors = new Colors();

        public String getThemeColor() {
            return "#337EFF";
        }

        public Colors getColors() {
            return colors;
        }
    }

    public static final class Colors {
        public String getTextColor() {
            return "#222222";
        }

        public String getHintColor() {
            return "#999999";
        }

        public String getDividerColor() {
            return "#E5E5E5";
        }

        public String getButtonTextColor() {
            return "#FFFFFF";
        }
    }
}
