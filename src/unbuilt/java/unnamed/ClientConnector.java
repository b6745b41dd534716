/*
 * Builds a ClientInfo message that names this app's package and holds a nested ServiceInfo naming
 * the requested service. It then hands that message to a new ScreenStateTracker and signals the
 * tracker's client once. The two builders stay separate: ServiceInfo is built first and attached
 * to ClientInfo before ClientInfo itself is built.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientConnector {
    public final Context context;
    public final Looper looper;

    public ClientConnector(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void connect(String serviceName) {
        // 初始化生成 ClientInfo 消息对象
        ProtoMessage10 clientInfoBuilder = ClientInfo.newBuilder();
        
        // 1. 获取包名
        String packageName = context.getPackageName();
        
        // 2. 写入包名
        clientInfoBuilder.makeMutable();
        ClientInfo.setPackageName((ClientInfo) clientInfoBuilder.instance, packageName);
        
        // 3. 设置 ClientInfo 的默认字段
        clientInfoBuilder.makeMutable();
        ClientInfo.setDefaults((ClientInfo) clientInfoBuilder.instance);

        // 4. 创建独立的 ServiceInfoBuilder
        ProtoMessage10 serviceInfoBuilder = ServiceInfo.newBuilder();
        
        // 5. 写入服务名
        serviceInfoBuilder.makeMutable();
        ServiceInfo.setServiceName((ServiceInfo) serviceInfoBuilder.instance, serviceName);

        // 6. 设置 ServiceInfo 的默认字段
        serviceInfoBuilder.makeMutable();
        ServiceInfo.setDefaults((ServiceInfo) serviceInfoBuilder.instance);

        // 7. 将构造好的 Service 绑定给 Client
        clientInfoBuilder.makeMutable();
        ClientInfo.setService((ClientInfo) clientInfoBuilder.instance, (ServiceInfo) serviceInfoBuilder.build());

        // 8. 生成最终的 ClientInfo
        ClientInfo clientInfo = (ClientInfo) clientInfoBuilder.build();

        ScreenStateTracker manager = new ScreenStateTracker(context, looper, clientInfo);
        
        // 加锁保证只启动一次
        synchronized (manager.context) {
            if (!manager.receiverRegistered) {
                manager.receiverRegistered = true;
                
                ClientCallback clientCallback = (ClientCallback) manager.client;
                clientCallback.onReady();
            }
        }
    }
}
