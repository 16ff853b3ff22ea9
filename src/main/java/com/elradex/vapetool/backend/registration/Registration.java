package com.elradex.vapetool.backend.registration;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.elradex.vapetool.backend.registration.model.CollectionResponseRegistrationRecord;

import java.io.IOException;

/**
 * Service definition for Registration (v1).
 * <p>
 * This service uses {@link RegistrationRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
public class Registration extends AbstractGoogleJsonClient {

	static {
		// Runs once at class load. A client library other than 1.x with minor version 15 or higher
		// makes the class unusable: the first use throws ExceptionInInitializerError wrapping an
		// IllegalStateException. For example, 1.14 and 2.0 both fail.
		Preconditions.checkState(
				GoogleUtils.MAJOR_VERSION == 1
				&& GoogleUtils.MINOR_VERSION >= 15,
				"You are currently running with version %s of google-api-client. " +
				"You need at least version 1.15 of google-api-client to run version " +
				"1.22.0 of the registration library.", GoogleUtils.VERSION);
	}

	/**
	 * The default encoded root URL of the service.
	 */
	public static final String DEFAULT_ROOT_URL = "https://api-host.example/_ah/api/";

	/**
	 * The default encoded service path of the service.
	 */
	public static final String DEFAULT_SERVICE_PATH = "registration/v1/";

	/**
	 * The default encoded base URL of the service.
	 */
	public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

	/**
	 * Constructor.
	 *
	 * <p>
	 * Use {@link Builder} if you need to specify any of the optional
	 * parameters.
	 * </p>
	 *
	 * @param transport HTTP transport
	 * @param jsonFactory JSON factory
	 * @param httpRequestInitializer HTTP request initializer or {@code null} for none
	 */
	public Registration(HttpTransport transport, JsonFactory jsonFactory,
						HttpRequestInitializer httpRequestInitializer) {
		// This routes through Builder so both constructors share the default root URL and service
		// path.
		this(new Builder(transport, jsonFactory, httpRequestInitializer));
	}

	/**
	 * @param builder builder
	 */
	Registration(Builder builder) {
		super(builder);
	}

	/**
	 * Passes straight through. The superclass applies the registered request initializer, if any,
	 * to each new request.
	 */
	@Override
	protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
		super.initialize(httpClientRequest);
	}

	/**
	 * Create a request for the method "listDevices".
	 * <p>
	 * This request holds the parameters needed by the the registration server.  After setting any
	 * optional parameters, call the {@link ListDevices#execute()} method to invoke
	 * the remote operation.
	 * </p>
	 * @param count max number of devices to be returned in response
	 * @return the request
	 */
	public ListDevices listDevices(Integer count) throws IOException {
		// initialize runs before the request is returned, so the request initializer's settings
		// are in place before the caller adds optional parameters and executes.
		ListDevices result = new ListDevices(count);
		initialize(result);
		return result;
	}

	/**
	 * Create a request for the method "register".
	 * <p>
	 * This request holds the parameters needed by the the registration server.  After setting any
	 * optional parameters, call the {@link Register#execute()} method to invoke the
	 * remote operation.
	 * </p>
	 * @param regId registration id used in Google Cloud Messaging
	 * @return the request
	 */
	public Register register(String regId) throws IOException {
		// Same order as listDevices: construct, then initialize, then hand to the caller.
		Register result = new Register(regId);
		initialize(result);
		return result;
	}

	/**
	 * Create a request for the method "unregister".
	 * <p>
	 * This request holds the parameters needed by the the registration server.  After setting any
	 * optional parameters, call the {@link Unregister#execute()} method to invoke the
	 * remote operation.
	 * </p>
	 * @param regId registration id used in Google Cloud Messaging
	 * @return the request
	 */
	public Unregister unregister(String regId) throws IOException {
		// Same order as listDevices: construct, then initialize, then hand to the caller.
		Unregister result = new Unregister(regId);
		initialize(result);
		return result;
	}

	/**
	 * Builder for {@link Registration}.
	 */
	public static final class Builder extends AbstractGoogleJsonClient.Builder {

		/**
		 * Returns an instance of a new builder.
		 *
		 * @param transport HTTP transport
		 * @param jsonFactory JSON factory
		 * @param httpRequestInitializer HTTP request initializer or {@code null} for none
		 */
		public Builder(HttpTransport transport, JsonFactory jsonFactory,
					   HttpRequestInitializer httpRequestInitializer) {
			// The final false turns off the legacy data wrapper, so responses are parsed as the
			// bare JSON body with no "data" envelope unwrapped.
			super(
					transport,
					jsonFactory,
					DEFAULT_ROOT_URL,
					DEFAULT_SERVICE_PATH,
					httpRequestInitializer,
					false);
		}

		/** Builds a new instance of {@link Registration}. */
		@Override
		public Registration build() {
			return new Registration(this);
		}

		/**
		 * These overrides only narrow the return type so chained calls stay on this Builder.
		 */
		@Override
		public Builder setRootUrl(String rootUrl) {
			return (Builder) super.setRootUrl(rootUrl);
		}

		@Override
		public Builder setServicePath(String servicePath) {
			return (Builder) super.setServicePath(servicePath);
		}

		@Override
		public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
			return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
		}

		@Override
		public Builder setApplicationName(String applicationName) {
			return (Builder) super.setApplicationName(applicationName);
		}

		@Override
		public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
			return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
		}

		@Override
		public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
			return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
		}

		/**
		 * This switches off both pattern and required-parameter checks at once.
		 */
		@Override
		public Builder setSuppressAllChecks(boolean suppressAllChecks) {
			return (Builder) super.setSuppressAllChecks(suppressAllChecks);
		}

		/**
		 * Set the {@link RegistrationRequestInitializer}.
		 */
		public Builder setRegistrationRequestInitializer(
				RegistrationRequestInitializer registrationRequestInitializer) {
			// This fills the same slot as setGoogleClientRequestInitializer. Whichever is called
			// last replaces the other.
			return (Builder) super.setGoogleClientRequestInitializer(registrationRequestInitializer);
		}

		@Override
		public Builder setGoogleClientRequestInitializer(
				GoogleClientRequestInitializer googleClientRequestInitializer) {
			return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
		}
	}

	/**
	 * Lists the devuces registered for push notifications.
	 * <p>
	 * Request for the method "listDevices", created by {@link Registration#listDevices(Integer)}.
	 * </p>
	 */
	public class ListDevices extends RegistrationRequest<CollectionResponseRegistrationRecord> {

		private static final String REST_PATH = "registrationrecord/{count}";

		/**
		 * Lists the devuces registered for push notifications.
		 *
		 * @param count max number of devices to be returned in response
		 */
		protected ListDevices(Integer count) {
			// GET with no body content. The response is parsed into
			// CollectionResponseRegistrationRecord.
			super(Registration.this, "GET", REST_PATH, null, CollectionResponseRegistrationRecord.class);
			// A null count throws NullPointerException here with this message, before any request
			// is built.
			this.count = Preconditions.checkNotNull(count, "Required parameter count must be specified.");
		}

		/**
		 * These are protected in the superclass. They are made public only on this GET request,
		 * where HEAD is meaningful.
		 */
		@Override
		public HttpResponse executeUsingHead() throws IOException {
			return super.executeUsingHead();
		}

		@Override
		public HttpRequest buildHttpRequestUsingHead() throws IOException {
			return super.buildHttpRequestUsingHead();
		}

		/**
		 * The standard query-parameter setters are overridden only to keep the chained return
		 * type.
		 */
		@Override
		public ListDevices setAlt(String alt) {
			return (ListDevices) super.setAlt(alt);
		}

		@Override
		public ListDevices setFields(String fields) {
			return (ListDevices) super.setFields(fields);
		}

		@Override
		public ListDevices setKey(String key) {
			return (ListDevices) super.setKey(key);
		}

		@Override
		public ListDevices setOauthToken(String oauthToken) {
			return (ListDevices) super.setOauthToken(oauthToken);
		}

		@Override
		public ListDevices setPrettyPrint(Boolean prettyPrint) {
			return (ListDevices) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public ListDevices setQuotaUser(String quotaUser) {
			return (ListDevices) super.setQuotaUser(quotaUser);
		}

		@Override
		public ListDevices setUserIp(String userIp) {
			return (ListDevices) super.setUserIp(userIp);
		}

		/** max number of devices to be returned in response */
		@Key
		private Integer count;

		/** max number of devices to be returned in response
		 */
		public Integer getCount() {
			return count;
		}

		/** max number of devices to be returned in response */
		public ListDevices setCount(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public ListDevices set(String parameterName, Object value) {
			return (ListDevices) super.set(parameterName, value);
		}
	}

	/**
	 * Registers the devuce for push notifications.
	 * <p>
	 * Request for the method "register", created by {@link Registration#register(String)}.
	 * </p>
	 */
	public class Register extends RegistrationRequest<Void> {

		private static final String REST_PATH = "registerDevice/{regId}";

		/**
		 * Registers the devuce for push notifications.
		 *
		 * @param regId registration id used in Google Cloud Messaging
		 */
		protected Register(String regId) {
			// POST with no body content. Void.class means no result object is parsed.
			super(Registration.this, "POST", REST_PATH, null, Void.class);
			// A null regId throws NullPointerException here, before any request is built.
			this.regId = Preconditions.checkNotNull(regId, "Required parameter regId must be specified.");
		}

		@Override
		public Register setAlt(String alt) {
			return (Register) super.setAlt(alt);
		}

		@Override
		public Register setFields(String fields) {
			return (Register) super.setFields(fields);
		}

		@Override
		public Register setKey(String key) {
			return (Register) super.setKey(key);
		}

		@Override
		public Register setOauthToken(String oauthToken) {
			return (Register) super.setOauthToken(oauthToken);
		}

		@Override
		public Register setPrettyPrint(Boolean prettyPrint) {
			return (Register) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public Register setQuotaUser(String quotaUser) {
			return (Register) super.setQuotaUser(quotaUser);
		}

		@Override
		public Register setUserIp(String userIp) {
			return (Register) super.setUserIp(userIp);
		}

		/** registration id used in Google Cloud Messaging */
		@Key
		private String regId;

		/** registration id used in Google Cloud Messaging
		 */
		public String getRegId() {
			return regId;
		}

		/** registration id used in Google Cloud Messaging */
		public Register setRegId(String regId) {
			this.regId = regId;
			return this;
		}

		@Override
		public Register set(String parameterName, Object value) {
			return (Register) super.set(parameterName, value);
		}
	}

	/**
	 * Unregisters the devuce for push notifications.
	 * <p>
	 * Request for the method "unregister", created by {@link Registration#unregister(String)}.
	 * </p>
	 */
	public class Unregister extends RegistrationRequest<Void> {

		private static final String REST_PATH = "unregisterDevice/{regId}";

		/**
		 * Unregisters the devuce for push notifications.
		 *
		 * @param regId registration id used in Google Cloud Messaging
		 */
		protected Unregister(String regId) {
			// POST rather than DELETE, with no body content and no parsed result.
			super(Registration.this, "POST", REST_PATH, null, Void.class);
			// A null regId throws NullPointerException here, before any request is built.
			this.regId = Preconditions.checkNotNull(regId, "Required parameter regId must be specified.");
		}

		@Override
		public Unregister setAlt(String alt) {
			return (Unregister) super.setAlt(alt);
		}

		@Override
		public Unregister setFields(String fields) {
			return (Unregister) super.setFields(fields);
		}

		@Override
		public Unregister setKey(String key) {
			return (Unregister) super.setKey(key);
		}

		@Override
		public Unregister setOauthToken(String oauthToken) {
			return (Unregister) super.setOauthToken(oauthToken);
		}

		@Override
		public Unregister setPrettyPrint(Boolean prettyPrint) {
			return (Unregister) super.setPrettyPrint(prettyPrint);
		}

		@Override
		public Unregister setQuotaUser(String quotaUser) {
			return (Unregister) super.setQuotaUser(quotaUser);
		}

		@Override
		public Unregister setUserIp(String userIp) {
			return (Unregister) super.setUserIp(userIp);
		}

		/** registration id used in Google Cloud Messaging */
		@Key
		private String regId;

		/** registration id used in Google Cloud Messaging
		 */
		public String getRegId() {
			return regId;
		}

		/** registration id used in Google Cloud Messaging */
		public Unregister setRegId(String regId) {
			this.regId = regId;
			return this;
		}

		@Override
		public Unregister set(String parameterName, Object value) {
			return (Unregister) super.set(parameterName, value);
		}
	}

}
