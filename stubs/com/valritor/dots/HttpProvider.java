// Stand-in for the native HTTP module: the request is made with the JDK's HTTP client, and
// onSuccess or onError is called before sendRequest returns.
package com.valritor.dots;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

abstract class HttpProvider{
	int lastRequestId=0;

	public abstract void onSuccess(int requestId,String data);

	public abstract void onError(int requestId,String msg);

	void sendRequest(String method,String url,String body,String headers){
		int id=++lastRequestId;
		try{
			HttpRequest.Builder request=HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10));
			request.method(method,body.length()>0 ? HttpRequest.BodyPublishers.ofString(body) : HttpRequest.BodyPublishers.noBody());
			HttpClient client=HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
			HttpResponse<String> response=client.send(request.build(),HttpResponse.BodyHandlers.ofString());
			if(response.statusCode()/100==2){
				onSuccess(id,response.body());
			}else{
				onError(id,"HTTP "+response.statusCode()+" from "+url);
			}
		}catch(Exception e){
			onError(id,"HTTP request failed: "+url+": "+e);
		}
	}
}
