package zenrevan.flyheartss;

public class SceneSpawner {
}
