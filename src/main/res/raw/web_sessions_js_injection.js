(function () {
  // Set by the app's analytics SDK: %%%%% is the sampling value, @@@@@ the time it was sent.
  window.dxaNativeSession = { inSample: %%%%%, timestamp: @@@@@ };
  window.dispatchEvent(new CustomEvent('dxaNativeSession', { detail: window.dxaNativeSession }));
})();
