package unnamed;

public class TaskApi {
    private static TaskApi instance = new TaskApi();

    private String path = "/clientpage";

    public static TaskApi getInstance(){
        if(instance == null){
            instance = new TaskApi();
        }
        return instance;
    }
    public String getUserTaskUrl(String host){
        return ServerConfig.scheme + host + ":" + ServerConfig.port + path + "/user_task.php";
    }
}
