package unnamed;

/**
 * 首页初始化: HomeActivity posts it from initView.
 */
public class HomeInitEvent {
}
