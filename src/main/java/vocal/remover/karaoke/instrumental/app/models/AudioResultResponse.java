/*
 * Holds the process endpoint's JSON answer; Gson fills the three fields by these snake_case names.
 */
package vocal.remover.karaoke.instrumental.app.models;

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
