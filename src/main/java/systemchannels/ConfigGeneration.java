package systemchannels;

// One settings message sent to the framework, kept queued until the framework answers it.
public final class ConfigGeneration {
    public final int generationNumber;

    public ConfigGeneration(int generationNumber) {
        this.generationNumber = generationNumber;
    }
}
