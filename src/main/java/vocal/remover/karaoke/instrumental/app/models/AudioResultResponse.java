package vocal.remover.karaoke.instrumental.app.models;

/** The server's JSON answer to an upload: the paths of both tracks, or a message on error. */
public final class AudioResultResponse {
    private String vocal_path;
    private String instrumental_path;
    private String message;

    public String getVocal_path() {
        return vocal_path;
    }

    public String getInstrumental_path() {
        return instrumental_path;
    }

    public String getMessage() {
        return message;
    }
}
